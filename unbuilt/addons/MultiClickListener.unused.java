// The default branch of MultiClickListener.onClick, moved out of the build: nothing constructs
// MultiClickListener with such a kind, and its FileLoadFragment is in no file of the code (see the README).
            default:
                // The default case selects the clicked item, or -1 when the view has no holder in
                // this RecyclerView, and then reloads the list.
                int fileLoadMarker = FileLoadFragment.initMarker;
                RecyclerView recyclerView = (RecyclerView) target;
                FileLoadFragment fileLoadFragment = (FileLoadFragment) argument;
                x7.c_2.f("this$0", fileLoadFragment);
                if (view != null) {
                    recyclerView.getClass();
                    g1_2 holderForView = RecyclerView.M(view);
                    fileLoadFragment.selectItem(holderForView != null ? holderForView.c() : -1);
                    fileLoadFragment.reload();
                    return;
                }
                return;
