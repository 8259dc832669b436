/*
 * Tests getResultStatus on Alipay answers. The braces after resultStatus= give the status whether
 * that field comes first or last, and the result is null when the field is missing at top level or
 * the answer is null.
 */
package com.solvatro.app.ejianlian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * AliPayResultParser on answers in Alipay's form: the status decides paid / pending / failed.
 */
public class AliPayResultParserTest {

    @Test
    public void statusIsReadWhereverItStands() {
        assertEquals("9000", new AliPayResultParser(
                "resultStatus={9000};memo={};result={partner=\"1\"&success=\"true\"}").getResultStatus());
        assertEquals("6001", new AliPayResultParser(
                "memo={用户中途取消};result={};resultStatus={6001}").getResultStatus());
    }

    @Test
    public void noStatusWithoutTheField() {
        // A resultStatus nested inside result's braces must not be read as the status.
        assertNull(new AliPayResultParser("memo={x};result={resultStatus={9000}}").getResultStatus());
        assertNull(new AliPayResultParser(null).getResultStatus());
    }
}
