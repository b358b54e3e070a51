// Stand-in for the platform runtime.
package kd.bos.service.operation.validate;

import java.util.*;
import java.util.function.*;

import kd.bos.dataentity.entity.*;
import kd.bos.entity.property.*;
import kd.bos.service.operation.*;

public class DataVersionChangeValidator {
    public static Function<DynamicObject, Boolean> getBillStatusValidator() {
        return entity -> {
            if (!entity.getDataEntityState().getFromDatabase()) {
                return true;
            }
            DynamicObject stored = OperationServiceImpl.load(entity.getDataEntityType().getName(), entity.getPkValue());
            return entity.getDataEntityType().getProperties().stream().filter(ModifyDateProp.class::isInstance)
                    .allMatch(prop -> Objects.equals(stored.get(prop.getName()), entity.get(prop.getName())));
        };
    }
}
