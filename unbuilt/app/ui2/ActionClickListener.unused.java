// Kind 2 of app.ui2.ActionClickListener, moved out of the build: nothing makes that kind, and its
// AddonCancelListener is in no file of the code (see the README).
import app.fileload.AddonCancelListener;
import app.cast.AddonInstallListener;
            case 2: {
                final AddonCancelListener addonCancelListener = (AddonCancelListener) this.target;
                NullChecks.requireParameter("this$0", addonCancelListener);
                NullChecks.requireParameter("dialog", dialogInterface);
                // The dialog is cancelled first, then the install listener is cancelled with true,
                // and the reference is cleared so the cancelled dialog is not kept.
                dialogInterface.cancel();
                final AddonInstallListener installListener = addonCancelListener.installListener;
                if (installListener != null) {
                    installListener.cancel(true);
                }
                addonCancelListener.activeDialog = null;
                return;
            }
