/* Stand-in for the Mobile Ads service registry under its renamed name: its clock. */
package adservices;

public final class ServiceRegistry {
    public static final ServiceRegistry instance = new ServiceRegistry();
    public final Object clock = new Object();
}
