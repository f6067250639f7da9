// Stand-in for androidx.room.RxRoom from androidx.room:room-rxjava2, which the Maven proxy does not
// serve. Only the two factories the DAO _Impl classes call, built on room-runtime's
// InvalidationTracker.
package androidx.room;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Set;
import java.util.concurrent.Callable;

public class RxRoom {
  private static final Object SIGNAL = new Object();

  /**
   * Runs the query on each subscription. The callable throws EmptyResultSetException itself when
   * the query returns no row.
   */
  public static <T> Single<T> createSingle(final Callable<T> callable) {
    return Single.fromCallable(callable);
  }

  /**
   * Emits the query result once on subscription and again each time one of the tables changes.
   * A null result (no row) is skipped. The observer is removed from the tracker on dispose.
   */
  public static <T> Observable<T> createObservable(final RoomDatabase database,
      final boolean inTransaction, final String[] tableNames, final Callable<T> callable) {
    final Scheduler scheduler = Schedulers.from(
        inTransaction ? database.getTransactionExecutor() : database.getQueryExecutor());
    final Observable<Object> changes = Observable.create(emitter -> {
      final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
        @Override
        public void onInvalidated(Set<String> tables) {
          emitter.onNext(SIGNAL);
        }
      };
      database.getInvalidationTracker().addObserver(observer);
      emitter.setCancellable(() -> database.getInvalidationTracker().removeObserver(observer));
      emitter.onNext(SIGNAL);
    });
    return changes
        .subscribeOn(scheduler)
        .unsubscribeOn(scheduler)
        .observeOn(scheduler)
        .concatMapMaybe(signal -> Maybe.fromCallable(callable));
  }
}
