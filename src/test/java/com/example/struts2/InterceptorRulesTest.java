/*
 * Checks that /hello requests whose parameter values hold script-like patterns, in any letter case
 * and in any value of a multi-valued parameter, end with the "invalidInput" result instead of
 * "success". It also checks that a rejected request still adds one to the "hello" counter in
 * MonitorInterceptor's shared stats. Every test goes through helloWith.
 */
package com.example.struts2;

import static org.junit.Assert.assertEquals;

import com.example.struts2.interceptor.MonitorInterceptor;

import org.apache.struts2.junit.StrutsJUnit4TestCase;
import org.junit.Test;

/**
 * 拦截器规则：ValidationInterceptor 的检测范围，MonitorInterceptor 对被拒绝请求的计数
 */
public class InterceptorRulesTest extends StrutsJUnit4TestCase<Object> {

    /**
     * Runs /hello with one parameter and returns the result code. Clearing parameters first
     * matters when a test calls this several times, so an earlier bad value cannot reject a later
     * call.
     */
    private String helloWith(String name, String... values) throws Exception {
        request.removeAllParameters();
        request.setParameter(name, values);
        return getActionProxy("/hello").execute();
    }

    @Test
    public void everyPatternIsCaughtInAnyCase() throws Exception {
        assertEquals("invalidInput", helloWith("q", "<ScRiPt>alert(1)</script>"));
        assertEquals("invalidInput", helloWith("q", "JAVASCRIPT:alert(1)"));
        assertEquals("invalidInput", helloWith("q", "<img src=x OnError=alert(1)>"));
    }

    @Test
    public void anyValueOfAMultiValuedParameterIsChecked() throws Exception {
        assertEquals("invalidInput", helloWith("q", "clean", "javascript:alert(1)"));
    }

    @Test
    public void cleanAndEmptyValuesReachTheAction() throws Exception {
        // An empty value next to a normal one must not count as suspicious.
        assertEquals("success", helloWith("name", "Tom", ""));
    }

    @Test
    public void monitorCountsARejectedRequest() throws Exception {
        // The stats are static and grow across tests, so the check compares against a baseline;
        // getOrDefault covers a first run where "hello" has no entry yet.
        long before = MonitorInterceptor.getStats().getOrDefault("hello", 0L);
        assertEquals("invalidInput", helloWith("q", "<script>"));
        assertEquals(before + 1, (long) MonitorInterceptor.getStats().get("hello"));
    }
}
