package app.magento.rest;

import inject.Named;

/**
 * A named injectable JsonErrorMapper with no behaviour of its own.
 */
@Named
public class PromoLoader extends JsonErrorMapper {
}
