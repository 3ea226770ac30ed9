/*
 * Plain holder for one product line of a c_Olist; the constructor sets all eight public fields,
 * and they can be changed afterwards.
 */
package App_Code;

public class c_OlistPro {
    public int no;
    public String name;
    public String pic;
    public String ys;
    public String gg;
    public double p;
    public double yh;
    public int sl;

    /**
     * Fields match the arguments one for one.
     */
    public c_OlistPro(int no, String name, String pic, String ys, String gg, double p, double yh, int sl) {
        this.no = no;
        this.name = name;
        this.pic = pic;
        this.ys = ys;
        this.gg = gg;
        this.p = p;
        this.yh = yh;
        this.sl = sl;
    }
}
