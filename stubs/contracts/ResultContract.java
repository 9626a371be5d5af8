/* Stand-in for AndroidX ActivityResultContracts.RequestPermission under its renamed name. */
package contracts;

public class ResultContract {
    public ResultContract(int kind) {
    }
}
