// The library branch of app.ui2.TaskRunner.run (its default kind), moved out of the build (see the README):
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
                final int receiverFlags = AlarmManagerSchedulerBroadcastReceiver.a;
