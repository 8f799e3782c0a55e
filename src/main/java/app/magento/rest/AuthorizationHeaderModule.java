package app.magento.rest;

import inject.AnnotatedBindingModule;

/**
 * Binding module for the {@link AuthorizationHeader} qualifier.
 */ 
public class AuthorizationHeaderModule extends AnnotatedBindingModule {

  /**
   * Binds types marked with AuthorizationHeader, such as TokenAuthProvider.
   */
  public AuthorizationHeaderModule() {
    super(AuthorizationHeader.class);
  }
}
