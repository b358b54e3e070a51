// Stand-in for the platform runtime.
package kd.bos.service.operation;

import java.util.*;

import kd.bos.context.*;
import kd.bos.dataentity.*;
import kd.bos.dataentity.entity.*;
import kd.bos.dataentity.metadata.*;
import kd.bos.dataentity.utils.*;
import kd.bos.entity.*;
import kd.bos.entity.operate.result.*;
import kd.bos.entity.property.*;

public class OperationServiceImpl {
    private static final Map<String, Map<Object, DynamicObject>> STORE = new HashMap<>();
    private static long nextPk = 100001;

    public static DynamicObject load(String entityId, Object pk) {
        DynamicObject stored = STORE.getOrDefault(entityId, Map.of()).get(pk);
        return stored == null ? null : stored.copy();
    }

    /**
     * Saves into a static in-memory map instead of the database, and gives new rows primary keys
     * counted up from 100001.
     */
    public OperationResult localInvokeOperation(String operateKey, DynamicObject[] dataEntities, OperateOption option) {
        OperationResult result = new OperationResult();
        for (DynamicObject entity : dataEntities) {
            IDataEntityType type = entity.getDataEntityType();
            Map<Object, DynamicObject> rows = STORE.computeIfAbsent(type.getName(), name -> new HashMap<>());
            String billNoField = type instanceof BillEntityType ? ((BillEntityType) type).getBillNo() : null;
            Object billNo = billNoField == null ? null : entity.get(billNoField);
            if (!entity.getDataEntityState().getFromDatabase()) {
                if (billNo != null && rows.values().stream().anyMatch(row -> billNo.equals(row.get(billNoField)))) {
                    result.setMessage(String.format("单据编号“%s”已存在。", billNo));
                    return result;
                }
                entity.setPkValue(nextPk++);
            }
            if (billNoField != null && StringUtils.isBlank((String) billNo)) {
                entity.set(billNoField, type.getName().toUpperCase() + "-" + entity.getPkValue());
            }
            stamp(entity, new Date());
            entity.getDataEntityState().setFromDatabase(true);
            rows.put(entity.getPkValue(), entity.copy());
            result.getSuccessPkIds().add(entity.getPkValue());
        }
        result.setSuccess(true);
        return result;
    }

    private static void stamp(DynamicObject entity, Date now) {
        long userId = RequestContext.get().getCurrUserId();
        for (IDataEntityProperty prop : entity.getDataEntityType().getProperties()) {
            if (prop instanceof ModifyDateProp) {
                entity.set(prop.getName(), now);
            } else if (prop instanceof ModifierIdProp) {
                entity.set(prop.getName(), userId);
                entity.set(((ModifierIdProp) prop).getModifierProp().getName(), userId);
            } else if (prop instanceof ICollectionProperty) {
                entity.getRows(prop.getName()).forEach(row -> stamp(row, now));
            }
        }
    }
}
