package App_Code;

public class c_Http {
    public String col;
    public String val;

    /**
     * One request parameter: name and value.
     */
    public c_Http(String col, String val) {
        this.col = col;
        this.val = val;
    }
}
