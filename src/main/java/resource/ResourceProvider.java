/*
 * Asynchronous access to descriptor-addressed resources, either as timestamped values or with a
 * caller-supplied default.
 */
package resource;

import app.task.Result;

import descriptor.Resource;

import reactive3.Observable;

public interface ResourceProvider {
    <T> Observable<ValueResult<T>> fetch(Resource descriptor, Class<T> type);

    <T> Observable<Result<T>> fetchOrDefault(Resource descriptor, T value, Class<T> type, boolean data);
}
