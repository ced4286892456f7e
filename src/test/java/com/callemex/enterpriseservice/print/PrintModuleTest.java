/*
 * Drives PrintModule as JavaScript would, against a printer that records each printed line. The
 * setup installs that printer before building MainActivity, whose onCreate binds the printer
 * service, then fetches the module and reads the sample order. Each test prints once, then splits
 * the recorded lines into columns and looks for whole rows, so the exact spacing does not matter.
 */
package com.callemex.enterpriseservice.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.callemex.enterpriseservice.seller.MainActivity;
import com.facebook.react.JsHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import woyou.aidlservice.jiuiv5.TextPrinter;

@RunWith(RobolectricTestRunner.class)
public class PrintModuleTest {
    private TextPrinter printer;
    private PrintModule module;
    private String order;

    @Before
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        printer = JsHost.installPrinter(app);
        // Comes after installPrinter, so the binding done in onCreate happens with the recording
        // printer already in place.
        Robolectric.buildActivity(MainActivity.class).setup();
        module = JsHost.module(app, PrintModule.class);
        order = new String(Files.readAllBytes(Paths.get("samples/order.json")), StandardCharsets.UTF_8);
    }

    /** The printed lines, bold marks dropped, each split into its columns. */
    private List<List<String>> rows() {
        List<List<String>> rows = new ArrayList<>();
        for (String line : printer.lines()) {
            // Bold marks are removed and each run of spaces becomes a column break, so "大米   3袋
            // 2.50  7.50" yields four cells. A name that contains a space would split as well.
            rows.add(Arrays.asList(line.replace("**", "").trim().split(" +")));
        }
        return rows;
    }

    @Test
    public void printOrderLaysGoodsAndGiftRowsWithAmounts() {
        module.printOrder(order, "tradeNum,goodsList,tradePrice");

        List<List<String>> rows = rows();
        assertEquals(Arrays.asList("订单"), rows.get(0));
        assertTrue(rows.contains(Arrays.asList("订单号:", "T20261216001")));
        assertTrue(rows.contains(Arrays.asList("商品", "数量", "单价", "金额")));
        // The amount is quantity times unit price with two decimals: 3 × 2.50 = 7.50.
        assertTrue(rows.contains(Arrays.asList("大米", "3袋", "2.50", "7.50")));
        assertTrue(rows.contains(Arrays.asList("食用油", "2桶", "45.80", "91.60")));
        // A zero-priced line still prints, with 0.00 in both price columns.
        assertTrue(rows.contains(Arrays.asList("纸巾", "1包", "0.00", "0.00")));
        // A gift line is a single cell: the bracketed marker joined to the gift name.
        assertTrue(rows.contains(Arrays.asList("【赠品】满百赠")));
    }

    @Test
    public void printDeliveryLaysTheChosenShipmentBesideTheOrderedQuantity() {
        module.printDelivery(order, "deliveryTime,goodsList", "S2");

        List<List<String>> rows = rows();
        assertEquals(Arrays.asList("发货单"), rows.get(0));
        // The time splits into two cells at its space.
        assertTrue(rows.contains(Arrays.asList("发货时间:", "2026-12-17", "09:30:00")));
        // recordId S2 picks one shipment; each row holds the name, the ordered quantity, and that
        // shipment's quantity.
        assertTrue(rows.contains(Arrays.asList("大米", "3袋", "1袋")));
        assertTrue(rows.contains(Arrays.asList("食用油", "2桶", "2桶")));
        assertTrue(rows.contains(Arrays.asList("纸巾", "1包", "1包")));
        assertTrue(rows.contains(Arrays.asList("【赠品】随货")));
        // No cell reads 2袋, so a quantity from another shipment never appears.
        assertTrue(rows.stream().noneMatch(row -> row.contains("2袋")));
    }

    @Test
    public void emptyFieldsPrintTheTitleOnly() {
        module.printOrder(order, "");

        // An empty fields string leaves exactly one row, the title; no field prints by default.
        assertEquals(Arrays.asList(Arrays.asList("订单")), rows());
    }
}
