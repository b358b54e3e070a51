package kd.bos.example;

import kd.bos.bill.BillOperationStatus;
import kd.bos.bill.BillShowParameter;
import kd.bos.bill.OperationStatus;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.BillEntityType;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.EntityType;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.entity.property.EntryProp;
import kd.bos.entity.property.FieldProp;
import kd.bos.entity.property.MainOrgProp;
import kd.bos.entity.property.ModifierIdProp;
import kd.bos.entity.property.ModifyDateProp;
import kd.bos.entity.property.MuliLangTextProp;
import kd.bos.form.FormConfig;
import kd.bos.form.FormMetadataCache;
import kd.bos.mvc.FormDataModel;
import kd.bos.mvc.bill.BillView;
import kd.bos.service.operation.OperationServiceImpl;
import kd.bos.servicehelper.permission.PermissionServiceHelper;

/**
 * Plays the host: registers a bill entity with its save operation, opens a new bill, saves it from
 * the view, then changes it and saves it again.
 */
public class SaveExample {
    public static void main(String[] args) {
        EntityType entry = new EntityType("demo_entry");
        entry.getProperties().add(new FieldProp("remark", "备注"));
        entry.getProperties().add(new ModifyDateProp("entrymodifydate", "分录修改日期"));
        BillEntityType bill = new BillEntityType("demo_bill");
        FieldProp modifier = new FieldProp("modifier", "修改人");
        bill.getProperties().add(new FieldProp("billno", "单据编号"));
        bill.getProperties().add(new MainOrgProp("org", "主组织"));
        bill.getProperties().add(modifier);
        bill.getProperties().add(new ModifierIdProp("modifierid", "修改人ID", modifier));
        bill.getProperties().add(new ModifyDateProp("modifydate", "修改日期"));
        bill.getProperties().add(new MuliLangTextProp("name", "名称"));
        bill.getProperties().add(new EntryProp("entryentity", entry));
        bill.setBillNo("billno");
        bill.setMainOrg("org");
        bill.addOperation("save", "save", "保存");
        EntityMetadataCache.register(bill);
        FormMetadataCache.register("demo_bill", new FormConfig("演示单据", "demo_bill", "demo_app"));
        RequestContext.get().setUserId("1001");

        BillShowParameter showParameter = new BillShowParameter();
        showParameter.setFormId("demo_bill");
        showParameter.setPermissionItemId("47156aff000000ac");
        showParameter.setStatus(OperationStatus.ADDNEW);
        showParameter.setBillStatus(BillOperationStatus.ADDNEW);
        PermissionServiceHelper.grant(1001L, "demo_app", "demo_bill", "47156aff000000ac");
        BillView view = new BillView(showParameter, new FormDataModel(bill));

        view.getModel().setValue("billno", "DEMO-0001");
        view.getModel().setValue("org", 100L);
        view.getModel().setValue("name", "办公用品采购");
        view.getModel().createNewEntryRow("entryentity").set("remark", "打印纸");
        OperationResult result = view.invokeOperation("save");
        Object pk = view.getModel().getDataEntity().getPkValue();
        DynamicObject stored = OperationServiceImpl.load("demo_bill", pk);
        System.out.println("success: " + result.isSuccess());
        System.out.println("pk: " + pk);
        System.out.println("stored bill no: " + stored.get("billno"));
        System.out.println("bill status: " + showParameter.getBillStatus());
        System.out.println("modifier: " + stored.get("modifier"));
        System.out.println("modify date: " + stored.get("modifydate"));
        System.out.println("notifications: " + view.getNotifications());

        view.getModel().setValue("name", "办公用品采购（二季度）");
        result = view.invokeOperation("save");
        System.out.println("second save success: " + result.isSuccess());
        System.out.println("stored name: " + OperationServiceImpl.load("demo_bill", pk).get("name"));
    }
}
