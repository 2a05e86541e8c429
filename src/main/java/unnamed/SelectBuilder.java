/*
 * Declares the registration calls of a coroutine select builder. One binds a SelectClause1 to a
 * suspending block that receives the clause's value. The other binds a block to a timeout given in
 * milliseconds.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.ExperimentalCoroutinesApi;
import kotlinx.coroutines.selects.SelectClause1;

import org.jetbrains.annotations.NotNull;

public interface SelectBuilder<R> {
    <Q> void invoke(@NotNull SelectClause1<? extends Q> clause, @NotNull Function2<? super Q, ? super Continuation<? super R>, ? extends Object> block);

    @ExperimentalCoroutinesApi
    void onTimeout(long timeMillis, @NotNull Function1<? super Continuation<? super R>, ? extends Object> block);
}
