/*
 * JsonErrorMapper made injectable under @Named, adding nothing to its parent.
 */
package app.magento.rest;

import javax.inject.Named;

@Named
public class PromoLoader extends JsonErrorMapper {
}
