package App_Code;

public class c_UB {
    public int id;
    public int ty;
    public int sl;
    public String nn;
    public String addtime;

    /**
     * content is stored in nn and lasttime in addtime.
     */
    public c_UB(int id, int ty, int sl, String content, String lasttime) {
        this.id = id;
        this.ty = ty;
        this.sl = sl;
        this.nn = content;
        this.addtime = lasttime;
    }
}
