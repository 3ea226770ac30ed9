package App_Code;

public class c_HomeClass {
    public int id;
    public String name;

    /**
     * Home category strip item; id 0 is the featured page.
     */
    public c_HomeClass(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
