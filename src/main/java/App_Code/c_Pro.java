package App_Code;

public class c_Pro {
    public int id;
    public int ty;
    public String name;
    public double p;
    public double p0;
    public double yh;
    public double ts;
    public int sl;
    public String pic;
    public int cc;

    /**
     * id is the product number ("no"). ts and cc start at 0.
     */
    public c_Pro(int id, int ty, String name, double p, double p0, double yh, int sl, String pic) {
        this(id, ty, name, p, p0, yh, 0, sl, pic, 0);
    }

    /**
     * Flash-sale form: cc is the sale session (1, 2 or 3).
     */
    public c_Pro(int id, int ty, String name, double p, double p0, double yh, double ts, int sl, String pic, int cc) {
        this.id = id;
        this.ty = ty;
        this.name = name;
        this.p = p;
        this.p0 = p0;
        this.yh = yh;
        this.ts = ts;
        this.sl = sl;
        this.pic = pic;
        this.cc = cc;
    }
}
