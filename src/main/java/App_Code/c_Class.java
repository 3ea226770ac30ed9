/*
 * Holds one category with the same fields as the Pclass table: id, parent pid, deep, name, pic and
 * sort order px.
 */
package App_Code;

public class c_Class {
    public int id;
    public int pid;
    public int deep;
    public String name;
    public String pic;
    public int px;
    public c_Class(int id, int pid, int deep, String name, String pic,int px) {
        this.id = id;
        this.pid = pid;
        this.deep = deep;
        this.name = name;
        this.pic= pic;
        this.px=px;
    }

}
