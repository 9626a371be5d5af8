package app.home;

/** One of the roles of the home screen (HomeFragment), under the name that part of the code gives it. */
public interface AddonInstallListener {
}
