/*
 * Concrete, injectable JsonErrorMapper that adds no behavior of its own.
 */
package app.magento.rest;

import inject.Injectable;

@Injectable
public class DefaultJsonErrorMapper extends JsonErrorMapper {
}
