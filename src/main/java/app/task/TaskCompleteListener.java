package app.task;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * The completion listener of a Play services Task, under the name the project's other listener
 * (taskutil.TaskCompleteListener) uses: onComplete goes to onTaskComplete.
 */
public interface TaskCompleteListener extends taskutil.TaskCompleteListener, OnCompleteListener {
    @Override
    default void onComplete(Task task) {
        onTaskComplete(task);
    }
}
