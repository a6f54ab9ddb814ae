// Stand-in for GreenDAO's QueryBuilder under its obfuscated class and member names, over the real
// GreenDAO 3.3 QueryBuilder, with its rx() query and the RxJava 1 Observable that query gives.
package org.greenrobot.greendao.u3bfOu3bfu3bfO

import org.greenrobot.greendao.query.QueryBuilder
import org.greenrobot.greendao.query.WhereCondition
import rx.Observable
import rx.Scheduler
import rx.functions.Action1

class OO0oO_2<T>(private val builder: QueryBuilder<T>) {
    /** where */
    fun οΟ0ΟO(condition: WhereCondition, vararg more: WhereCondition) = apply { builder.where(condition, *more) }

    /** rx */
    fun oοΟoO() = RxQuery(builder)

    /** GreenDAO's RxQuery under its obfuscated member names. */
    class RxQuery<T>(private val builder: QueryBuilder<T>) {
        /** list */
        fun oΟοOΟ() = Stream(builder.rx().list())
    }

    /** RxJava 1's Observable under its obfuscated member names. */
    class Stream<R>(private val observable: Observable<R>) {
        /** subscribeOn */
        fun οΟ0ΟO(scheduler: Scheduler) = Stream(observable.subscribeOn(scheduler))
        /** observeOn */
        fun OοOΟO(scheduler: Scheduler) = Stream(observable.observeOn(scheduler))
        /** subscribe */
        fun oοΟoO(onNext: Action1<in R>, onError: Action1<Throwable>) = observable.subscribe(onNext, onError)
    }
}
