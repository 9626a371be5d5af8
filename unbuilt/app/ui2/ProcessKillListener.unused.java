import dialogs.MessageDialog;
// Kind 1 of app.ui2.ProcessKillListener, moved out of the build: nothing makes that kind, and its
// MessageDialog is in no file of the code (see the README).
            case 1: {
                final int defaultFlags = MessageDialog.DEFAULT_FLAGS;
                break;
            }
