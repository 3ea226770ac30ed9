package App_Code;

public class c_ProIndex {
    public int id;
    public int ty;
    public String name;
    public double p0;
    public double p;
    public double pv;
    public double yh;
    public int sl;
    public String pic;

    /**
     * p0 comes before p, the reverse of c_Pro. id is the product number ("no").
     */
    public c_ProIndex(int id, int ty, String name, double p0, double p, double pv, double yh, int sl, String pic) {
        this.id = id;
        this.ty = ty;
        this.name = name;
        this.p0 = p0;
        this.p = p;
        this.pv = pv;
        this.yh = yh;
        this.sl = sl;
        this.pic = pic;
    }
}
