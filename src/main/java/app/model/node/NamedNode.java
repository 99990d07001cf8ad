/*
 * Base for named nodes: keeps the given name and passes the boolean flag on to KeyParams.
 */
package app.model.node;

import crypto.params.KeyParams;

public abstract class NamedNode extends KeyParams {
   public final String name;

   public NamedNode(String name, boolean isGenerator, int padding) {
      super(isGenerator);
      this.name = name;
   }

   public final String getName() {
      return this.name;
   }
}
