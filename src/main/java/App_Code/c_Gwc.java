package App_Code;

public class c_Gwc {
    public int id;
    public int pid;
    public String pname;
    public String pic;
    public double p;
    public double yh;
    public double ts;
    public double pv;
    public int sl;
    public String ys;
    public String gg;
    public boolean issel;

    /**
     * id is the cart row id, pid the product number. issel is not an argument and starts false.
     */
    public c_Gwc(int id, int pid, String pname, String pic, double p, double yh, double ts, double pv, int sl, String ys, String gg) {
        this.id = id;
        this.pid = pid;
        this.pname = pname;
        this.pic = pic;
        this.p = p;
        this.yh = yh;
        this.ts = ts;
        this.pv = pv;
        this.sl = sl;
        this.ys = ys;
        this.gg = gg;
        this.issel = false;
    }
}
