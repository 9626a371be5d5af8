package app.resource;

/** What BillingManager tells when the purchases change (MainActivity, for its remove-ads button). */
public interface BillingListener {
}
