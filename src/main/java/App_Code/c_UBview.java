package App_Code;

public class c_UBview {
    public int id;
    public int fx;
    public int zt;
    public String nn;
    public String addtime;
    public String pic;

    /**
     * The content argument is stored in the field nn.
     */
    public c_UBview(int id, int fx, int zt, String content, String addtime, String pic) {
        this.id = id;
        this.fx = fx;
        this.zt = zt;
        this.nn = content;
        this.addtime = addtime;
        this.pic = pic;
    }
}
