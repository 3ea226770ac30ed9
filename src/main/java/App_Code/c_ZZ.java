package App_Code;

public class c_ZZ {
    public int id;
    public int fuid;
    public int tuid;
    public int sl;
    public int ty;
    public String sm;
    public String addtime;

    /**
     * A transfer from fuid to tuid. Fields match the arguments one for one.
     */
    public c_ZZ(int id, int fuid, int tuid, int sl, int ty, String sm, String addtime) {
        this.id = id;
        this.fuid = fuid;
        this.tuid = tuid;
        this.sl = sl;
        this.ty = ty;
        this.sm = sm;
        this.addtime = addtime;
    }
}
