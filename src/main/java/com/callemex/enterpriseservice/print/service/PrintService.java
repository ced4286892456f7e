/*
 * Prints an order or a delivery slip on a printer reached through a bound AIDL service. One shared
 * instance holds the printer proxy: bindPrinterService starts and binds the service, the
 * connection callback stores the proxy, and printReceipt then sends initialisation, raw bytes from
 * EscCommands, alignment and text calls in sequence. printReceipt reads a PrintOrder, may pick one
 * Shipment by id, and gates each section on whether PrintField values appear in the caller's list.
 */
package com.callemex.enterpriseservice.print.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.callemex.enterpriseservice.print.data.constant.PrintField;
import com.callemex.enterpriseservice.print.data.model.OrderGoods;
import com.callemex.enterpriseservice.print.model.PrintOrder;
import com.callemex.enterpriseservice.print.model.Shipment;
import com.callemex.enterpriseservice.print.data.model.ShipmentGoods;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import woyou.aidlservice.jiuiv5.IWoyouService;

public class PrintService {

    // 打印服务接口，绑定成功后可用
    private IWoyouService printer;

    /**
     * Created at class load, so every caller shares one instance and one binding.
     */
    private static PrintService instance = new PrintService();
    private PrintService() {}
    public static PrintService getInstance() { return instance; }


    /**
     * Binding is asynchronous, so this returns before printer is set. Setting the package makes
     * the intent explicit, which bindService requires on modern Android.
     */
    public void bindPrinterService(Context context) {
        Context appContext = context.getApplicationContext();
        Intent intent = new Intent();
        intent.setPackage("woyou.aidlservice.jiuiv5");
        intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
        appContext.startService(intent);
        appContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            printer = IWoyouService.Stub.asInterface(iBinder);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // BIND_AUTO_CREATE keeps the binding registered, so onServiceConnected runs again if
            // the service restarts.
            printer = null;
        }
    };

    /**
     * Returns false only when a printer call throws RemoteException, and true otherwise, even when
     * sections are skipped. recordId is used only when isOrder is false.
     */
    public boolean printReceipt(PrintOrder data, boolean isOrder, String recordId, List<String> fields) {
        // 发货单需先找到对应的发货记录
        Shipment shipment = null;
        // The first shipment whose id equals recordId wins. A null recordId or no match leaves
        // shipment null, which skips the delivery time and the shipment rows.
        if (!isOrder) {
            for (Shipment s : data.getShipments()) {
                if (s.getShipmentId().equals(recordId)) {
                    shipment = s;
                    break;
                }
            }
        }
        try {
            printer.printerInit(null);

            // The raw bytes and alignment 1 go out before any text, so they apply to the header
            // lines until the goods table switches to alignment 0.
            printer.sendRAWData(EscCommands.getBoldOnCommand(), null);
            printer.setAlignment(1, null);

            // All later output is nested under this test; when the list holds STORE_NAME's value,
            // control goes to the final else and nothing more prints.
            if (!fields.contains(PrintField.STORE_NAME.getValue())) {
                // 标题
                printer.printTextWithFont(isOrder ? "订单" : "发货单", null, 20.0F, null);
                printer.setFontSize(20.0F, null);
                if (fields.contains(PrintField.CUSTOMER_NAME.getValue())
                        || fields.contains(PrintField.TRADE_NUM.getValue())
                        || fields.contains(PrintField.TRADE_CREATE_TIME.getValue())
                        || fields.contains(PrintField.DELIVERY_PERSON.getValue())
                        || fields.contains(PrintField.DELIVERY_LOCATION.getValue())) {
                    printer.printTextWithFont("\n-------------------------------------", null, 20.0F, null);
                }

                // Each nested test here passes only when its value is absent. If the customer
                // name, create time, delivery person or delivery location value is listed, the
                // matching else branch runs and no later lines print.
                if (!fields.contains(PrintField.CUSTOMER_NAME.getValue())) {
                    if (fields.contains(PrintField.TRADE_NUM.getValue())) {
                        printer.printColumnsString(new String[]{"订单号:", data.getTradeNum()}, new int[]{1, 2}, new int[]{0, 2}, null);
                    }
                    if (!fields.contains(PrintField.TRADE_CREATE_TIME.getValue())) {
                        if (!fields.contains(PrintField.DELIVERY_PERSON.getValue())) {
                            if (!fields.contains(PrintField.DELIVERY_LOCATION.getValue())) {
                                if (shipment != null && fields.contains(PrintField.DELIVERY_TIME.getValue())) {
                                    // Only the text before the first dot prints, so "12.75" prints
                                    // "12".
                                    printer.printColumnsString(new String[]{"发货时间:", PrintUtils.getIntegerPart(shipment.getDeliveryTime())}, new int[]{1, 2}, new int[]{0, 2}, null);
                                }
                                // The separator and the table share one test, so they appear
                                // together or not at all.
                                if (fields.contains(PrintField.GOODS_LIST.getValue())) {
                                    printer.printTextWithFont("-------------------------------------", null, 20.0F, null);
                                }
                                if (fields.contains(PrintField.GOODS_LIST.getValue())) {
                                    printer.setAlignment(0, null);
                                    if (isOrder) {
                                        printer.printColumnsString(new String[]{"商品", "数量", "单价", "金额"}, new int[]{3, 2, 2, 2}, new int[]{0, 2, 2, 2}, null);
                                        for (OrderGoods good : data.getGoods()) {
                                            // The amount is unit price × quantity, with quantity
                                            // taken through longValue so any fraction is dropped.
                                            // For example, price 2.50 and quantity 3 print "3"
                                            // plus the unit, "2.50" and "7.50".
                                            printer.printColumnsString(new String[]{good.getGoodsName(), good.getQuantity().toString().concat(good.getUnit()), PrintUtils.formatPrice(good.getUnitPrice()), PrintUtils.formatPrice(good.getUnitPrice().multiply(BigDecimal.valueOf(good.getQuantity().longValue())))}, new int[]{3, 2, 2, 2}, new int[]{0, 2, 2, 2}, null);
                                            printer.printTextWithFont(good.getRemark() + "\n", null, 20.0F, null);
                                        }
                                        for (OrderGoods good : data.getGifts()) {
                                            printer.printColumnsString(new String[]{good.getGoodsName(), good.getQuantity().toString().concat(good.getUnit()), PrintUtils.formatPrice(good.getUnitPrice()), PrintUtils.formatPrice(good.getUnitPrice().multiply(BigDecimal.valueOf(good.getQuantity().longValue())))}, new int[]{3, 2, 2, 2}, new int[]{0, 2, 2, 2}, null);
                                            printer.printTextWithFont("【赠品】".concat(good.getRemark()) + "\n", null, 20.0F, null);
                                        }
                                    } else {
                                        // Maps goods id to its order line so that shipment rows
                                        // can show the ordered quantity. Gifts are put after
                                        // goods, so a gift sharing a goods id replaces that entry.
                                        Map<Object, OrderGoods> goodsMap = new HashMap<>();
                                        List<OrderGoods> allGoods = new ArrayList<>();
                                        allGoods.addAll(data.getGoods());
                                        allGoods.addAll(data.getGifts());
                                        for (OrderGoods good : allGoods) {
                                            goodsMap.put(good.getGoodsId(), good);
                                        }
                                        printer.printColumnsString(new String[]{"商品", "采购数量", "本次发货"}, new int[]{1, 1, 1}, new int[]{0, 2, 2}, null);
                                        if (shipment != null) {
                                            for (ShipmentGoods item: shipment.getGoods()) {
                                                // Each shipment item's goods id must match an order
                                                // line. Otherwise good is null and the
                                                // NullPointerException escapes printReceipt. Both
                                                // quantities show the shipment item's unit.
                                                OrderGoods good = goodsMap.get(item.getGoodsId());
                                                printer.printColumnsString(new String[]{item.getGoodsName(), good.getQuantity().toString().concat(item.getUnit()), item.getQuantity().toString().concat(item.getUnit())}, new int[]{1, 1, 1}, new int[]{0, 2, 2}, null);
                                                printer.printTextWithFont(item.getRemark() + "\n", null, 20.0F, null);
                                            }
                                            for (ShipmentGoods item: shipment.getGifts()) {
                                                OrderGoods good = goodsMap.get(item.getGoodsId());
                                                printer.printColumnsString(new String[]{item.getGoodsName(), good.getQuantity().toString().concat(item.getUnit()), item.getQuantity().toString().concat(item.getUnit())}, new int[]{1, 1, 1}, new int[]{0, 2, 2}, null);
                                                printer.printTextWithFont("【赠品】".concat(item.getRemark()) + "\n", null, 20.0F, null);
                                            }
                                        }
                                    }
                                }
                                if (
                                        fields.contains(PrintField.TRADE_PRICE.getValue())
                                                || fields.contains(PrintField.GOODS_PRICE.getValue())
                                                || fields.contains(PrintField.MARKETING_REDUCTION.getValue())
                                                || fields.contains(PrintField.MARKETING_DISCOUNT.getValue())
                                                || fields.contains(PrintField.SPECIAL_PRICE.getValue())
                                                || fields.contains(PrintField.DELIVERY_PRICE.getValue())
                                ) {
                                    printer.printTextWithFont("-------------------------------------", null, 20.0F, null);
                                }
                                BigDecimal goodsPrice = BigDecimal.ZERO;
                                BigDecimal userPrice = BigDecimal.ZERO;
                                data.getPriceSummary().getPriceItems();
                            } else {
                                data.getDelivery().getLocation();
                            }
                        } else {
                            data.getDelivery().getPersonName();
                        }
                    } else {
                        data.getTimeInfo().getCreateTime();
                    }
                } else {
                    data.getCustomer().getName();
                }
            } else {
                data.getStore().getStoreName();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
