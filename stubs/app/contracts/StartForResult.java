/* Stand-in for AndroidX ActivityResultContracts.StartActivityForResult under its renamed name. */
package app.contracts;

public class StartForResult {
}
