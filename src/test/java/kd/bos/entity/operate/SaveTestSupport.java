package kd.bos.entity.operate;

import kd.bos.bill.BillOperationStatus;
import kd.bos.bill.BillShowParameter;
import kd.bos.bill.OperationStatus;
import kd.bos.context.RequestContext;
import kd.bos.entity.BillEntityType;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.EntityType;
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
import kd.bos.servicehelper.permission.PermissionServiceHelper;

/** Registers a fresh bill entity per test, as the host does, and opens bill views on it. */
abstract class SaveTestSupport {
    static final String ADD_ITEM = "47156aff000000ac";
    private static int entityCount;
    BillEntityType bill;

    BillEntityType registerBill() {
        EntityType entry = new EntityType("entry");
        entry.getProperties().add(new FieldProp("remark", "备注"));
        entry.getProperties().add(new ModifyDateProp("entrymodifydate", "分录修改日期"));
        entry.getProperties().add(new MuliLangTextProp("entryname", "分录名称"));
        bill = new BillEntityType("bill" + ++entityCount);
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
        FormMetadataCache.register(bill.getName(), new FormConfig("测试单据", bill.getName(), "app1"));
        RequestContext.get().setUserId("1001");
        PermissionServiceHelper.grant(1001L, "app1", bill.getName(), ADD_ITEM);
        return bill;
    }

    BillView openNewBill(BillView view) {
        view.getModel().setValue("billno", bill.getName() + "-" + view.getPageId());
        view.getModel().setValue("org", 100L);
        return view;
    }

    static BillShowParameter addNewParameter(String formId) {
        BillShowParameter showParameter = new BillShowParameter();
        showParameter.setFormId(formId);
        showParameter.setPermissionItemId(ADD_ITEM);
        showParameter.setStatus(OperationStatus.ADDNEW);
        showParameter.setBillStatus(BillOperationStatus.ADDNEW);
        return showParameter;
    }

    BillView newBillView() {
        return openNewBill(new BillView(addNewParameter(bill.getName()), new FormDataModel(bill)));
    }
}
