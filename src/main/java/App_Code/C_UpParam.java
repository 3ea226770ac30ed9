/*
 * Holds a total and a current count, both set once by the constructor.
 */
package App_Code;

public class C_UpParam {
    public int total;
    public int current;
    public C_UpParam(int total, int current){
        this.total=total;
        this.current=current;
    }
}
