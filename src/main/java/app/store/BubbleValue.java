/*
 * Holds an immutable offer range: its kind, an active flag and its text. Values are made through
 * the nested Builder, whose setters chain; build copies the builder's current fields into a new
 * value through package-level static readers.
 */
package app.store;

import app.model4.OfferRange;

public class BubbleValue implements OfferRange {
   
   private final boolean highlighted;
   private final Kind type;
   private final String text;
   
   @Override public Kind getKind() {
      return type;
   }
   
   @Override public boolean isActive() {
      return highlighted;
   }
   
   @Override public String value() {
      return text;
   }
   
   /**
    * Copies each field at build time, so changing the builder afterwards doesn't alter values
    * already built.
    */
   private BubbleValue(final Builder builder) {
      highlighted = Builder.readHighlighted(builder);
      type = Builder.readType(builder);
      text = Builder.readText(builder);
   }
   
   /**
    * Fields left unset keep their defaults, so calling build with no setters gives an inactive
    * value whose kind and text are null.
    */
   public static final class Builder {
      
      private boolean highlighted;
      private Kind type;
      private String text;
      
      static boolean readHighlighted(final Builder builder) {
         return builder.highlighted;
      }
      
      static Kind readType(final Builder builder) {
         return builder.type;
      }
      
      static String readText(final Builder builder) {
         return builder.text;
      }
      
      public BubbleValue build() {
         return new BubbleValue(this);
      }
      
      public Builder setHighlighted(final boolean highlighted) {
         this.highlighted = highlighted;
         return this;
      }
      
      public Builder setType(final Kind type) {
         this.type = type;
         return this;
      }
      
      public Builder setText(final String text) {
         this.text = text;
         return this;
      }
   }
}
