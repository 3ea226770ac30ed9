/*
 * Plain holder whose constructor copies its eight arguments into public fields, with no other
 * logic; the fields can be changed freely afterwards.
 */
package App_Code;

public class c_Oview {
    public int id;
    public String name;
    public String ys;
    public String gg;
    public String pic;
    public double p;
    public double yh;
    public int sl;

    /**
     * id is the product number ("no").
     */
    public c_Oview(int id, String name, String ys, String gg, String pic, double p, double yh, int sl) {
        this.id = id;
        this.name = name;
        this.ys = ys;
        this.gg = gg;
        this.pic = pic;
        this.p = p;
        this.yh = yh;
        this.sl = sl;
    }
}
