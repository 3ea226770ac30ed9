package App_Code;

public class c_ZH {
    public int id;
    public int fty;
    public int tty;
    public int sl;
    public String sm;
    public String addtime;

    /**
     * A conversion from account kind fty to tty (callers pass 0 for both).
     */
    public c_ZH(int id, int fty, int tty, int sl, String sm, String addtime) {
        this.id = id;
        this.fty = fty;
        this.tty = tty;
        this.sl = sl;
        this.sm = sm;
        this.addtime = addtime;
    }
}
