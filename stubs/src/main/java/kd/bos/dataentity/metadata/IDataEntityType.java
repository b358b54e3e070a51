// Stand-in for the platform runtime.
package kd.bos.dataentity.metadata;

import kd.bos.dataentity.metadata.clr.*;

public interface IDataEntityType {
    String getName();

    DataEntityPropertyCollection getProperties();
}
