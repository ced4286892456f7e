/*
 * Exposes two JavaScript-callable methods over the React Native bridge that turn an order JSON
 * string and a comma-separated field list into a printout through the shared PrintService. Both
 * parse with PrintUtils, split the fields, and call printReceipt; they differ only in the
 * order/delivery flag and the shipment id. Nothing is returned to JavaScript, and failures only
 * reach the log.
 */
package com.callemex.enterpriseservice.print;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.callemex.enterpriseservice.print.model.PrintOrder;
import com.callemex.enterpriseservice.print.service.PrintService;
import com.callemex.enterpriseservice.print.service.PrintUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PrintModule extends ReactContextBaseJavaModule {

    public PrintModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript looks the module up by this returned name, so renaming it breaks callers.
        return "PrintModule";
    }

    @ReactMethod
    public void printOrder(String data, String fields) {
        try {
            PrintOrder order = (PrintOrder) PrintUtils.fromJson(data, PrintOrder.class);
            List<String> showFields;
            // split drops trailing empty strings, so "a,b," gives [a, b], while "a,,b" keeps an
            // empty middle entry; spaces are not trimmed.
            if (fields != null && !"".equals(fields)) {
                showFields = Arrays.asList(fields.split(","));
            } else {
                showFields = new ArrayList<String>();
            }
            PrintService printService = PrintService.getInstance();
            printService.printReceipt(order, true, null, showFields);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void printDelivery(String data, String fields, String recordId) {
        try {
            PrintOrder order = (PrintOrder) PrintUtils.fromJson(data, PrintOrder.class);
            List<String> showFields;
            if (fields != null && !"".equals(fields)) {
                showFields = Arrays.asList(fields.split(","));
            } else {
                showFields = new ArrayList<String>();
            }
            PrintService printService = PrintService.getInstance();
            printService.printReceipt(order, false, recordId, showFields);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
