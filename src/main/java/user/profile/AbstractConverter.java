/*
 * Declares nothing itself; subclasses get ResultPipeline's behaviour with these type arguments.
 */
package user.profile;

import app.task.ResultPipeline;

public abstract class AbstractConverter<TInput, TOutput> extends ResultPipeline<TInput, TOutput> {

}
