/*
 * Holds one City row, with its parent in pid and its level in deep.
 */
package App_Code;

public class c_City {
    public int id;
    public int pid;
    public String name;
    public int deep;
    public c_City(int id, int pid, String name, int deep) {
        this.id = id;
        this.pid = pid;
        this.name = name;
        this.deep = deep;
    }
}
