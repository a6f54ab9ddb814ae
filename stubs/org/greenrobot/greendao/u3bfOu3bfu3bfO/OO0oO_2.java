package org.greenrobot.greendao.u3bfOu3bfu3bfO;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Stand-in for the obfuscated names the ad library calls on GreenDAO's QueryBuilder, its query
 * properties and its RxJava 1 query: each hands on to the real GreenDAO 3.3.0 and RxJava 1 call.
 */
public class OO0oO_2<T> extends QueryBuilder<T> {
    public OO0oO_2(AbstractDao<T, ?> dao) {
        super(dao);
    }

    /** where(condition) */
    public OO0oO_2<T> οΟ0ΟO(WhereCondition condition) {
        where(condition);
        return this;
    }

    /** rx() */
    public Rx<T> oοΟoO() {
        return new Rx<>(this);
    }

    /** A query column: ΟΟoΟ0 is eq. */
    public static class Column extends Property {
        public Column(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
            super(ordinal, type, name, primaryKey, columnName);
        }

        public WhereCondition ΟΟoΟ0(Object value) {
            return eq(value);
        }
    }

    /** The query as RxJava 1: oΟοOΟ is list(). */
    public static class Rx<T> {
        private final QueryBuilder<T> builder;

        Rx(QueryBuilder<T> builder) {
            this.builder = builder;
        }

        public Stream<List<T>> oΟοOΟ() {
            return new Stream<>(builder.rx().list());
        }
    }

    /** An RxJava 1 Observable: οΟ0ΟO subscribeOn, OοOΟO observeOn, oοΟoO subscribe. */
    public static class Stream<R> {
        private final Observable<R> observable;

        Stream(Observable<R> observable) {
            this.observable = observable;
        }

        public Stream<R> οΟ0ΟO(Scheduler scheduler) {
            return new Stream<>(observable.subscribeOn(scheduler));
        }

        public Stream<R> OοOΟO(Scheduler scheduler) {
            return new Stream<>(observable.observeOn(scheduler));
        }

        public Subscription oοΟoO(Action1<? super R> onNext, Action1<Throwable> onError) {
            return observable.subscribe(onNext, onError);
        }
    }
}
