package app.fileload;

/** What the application's lazy ad configuration holds (see MyApplication.adConfigProvider). */
public interface AdConfigHolder {
}
