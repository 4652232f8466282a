/*
 * Runs each action through the configured interceptor stack. The tests assert on value-stack data,
 * forwarded JSP paths and the interceptors' console output. The stdout helper swaps System.out for
 * a buffer so that log lines can be checked. MonitorInterceptor's counters are static and keep
 * growing across tests, so the counting test checks increments over a baseline, not absolute
 * values.
 */
package com.example.struts2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.example.struts2.interceptor.MonitorInterceptor;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.struts2.junit.StrutsJUnit4TestCase;
import org.junit.Test;

/**
 * 每个功能一个测试：经由 struts.xml 和拦截器栈执行 Action，与运行中的应用相同
 */
public class JobsTest extends StrutsJUnit4TestCase<Object> {

    @Test
    public void helloShowsMessage() throws Exception {
        executeAction("/hello");
        assertEquals("Hello from Struts2 Scaffold!", findValueAfterExecute("message"));
        assertEquals("/WEB-INF/jsp/hello.jsp", response.getForwardedUrl());
    }

    @Test
    public void learnShowsMessageFeaturesAndActions() throws Exception {
        executeAction("/learn");
        Map<?, ?> data = (Map<?, ?>) findValueAfterExecute("data");
        assertEquals("欢迎学习 Struts2！", data.get("message"));
        // The learn action must expose exactly six features and four action entries.
        assertEquals(6, ((String[]) data.get("features")).length);
        assertEquals(4, ((String[]) data.get("actions")).length);
        assertEquals("/WEB-INF/jsp/learn.jsp", response.getForwardedUrl());
    }

    @Test
    public void learnInfoShowsRequestDetails() throws Exception {
        request.setMethod("POST");
        request.addHeader("User-Agent", "JUnit");
        executeAction("/learn/info");
        Map<?, ?> data = (Map<?, ?>) findValueAfterExecute("data");
        assertEquals("POST", data.get("method"));
        // The mock request's default remote address; the test never sets it.
        assertEquals("127.0.0.1", data.get("remoteAddr"));
        assertEquals("JUnit", data.get("header_UserAgent"));
        assertEquals("/WEB-INF/jsp/learn.jsp", response.getForwardedUrl());
    }

    @Test
    public void interceptorDemoCountsEarlierActions() throws Exception {
        // Baseline taken first because earlier tests may already have run hello or learn.
        Map<String, Long> before = MonitorInterceptor.getStats();
        getActionProxy("/hello").execute();
        getActionProxy("/hello").execute();
        getActionProxy("/learn").execute();
        // The three proxy executions above go through the same stack, so the demo should show
        // hello up by 2 and learn up by 1.
        executeAction("/interceptorDemo");
        Map<?, ?> stats = (Map<?, ?>) findValueAfterExecute("interceptorStats");
        assertEquals(before.getOrDefault("hello", 0L) + 2, stats.get("hello"));
        assertEquals(before.getOrDefault("learn", 0L) + 1, stats.get("learn"));
        assertNotNull(request.getAttribute("interceptorInitTime"));
        assertEquals("/WEB-INF/jsp/interceptorDemo.jsp", response.getForwardedUrl());
    }

    @Test
    public void suspiciousInputShowsInvalidInputPage() throws Exception {
        request.setParameter("name", "<script>x");
        String log = stdout(() -> executeAction("/hello"));
        assertEquals("/WEB-INF/jsp/invalidInput.jsp", response.getForwardedUrl());
        assertTrue(log.contains("[ValidationInterceptor] 检测到可疑参数: name"));
    }

    @Test
    public void everyRequestLogsEnterTimingAndExit() throws Exception {
        // Digits are collapsed to N so timings do not break the match: "3.5 ms" becomes "N ms" and
        // "耗时: 12ms" becomes "耗时: Nms". The array order also checks that the timing line falls
        // between entry and exit.
        String[] lines = stdout(() -> executeAction("/hello")).lines()
                .filter(line -> line.startsWith("[LoggingInterceptor]") || line.startsWith("[TimingInterceptor]"))
                .map(line -> line.replaceAll("\\d+(\\.\\d+)?", "N"))
                .toArray(String[]::new);
        assertArrayEquals(new String[]{
            "[LoggingInterceptor] 进入 Action: hello, Method: execute",
            "[TimingInterceptor] hello 执行时间: N ms",
            "[LoggingInterceptor] 退出 Action: hello, Result: success, 耗时: Nms"
        }, lines);
    }

    @Test
    public void monitorInitAndDestroyFollowTheDispatcher() throws Exception {
        String log = stdout(() -> {
            // Starting a fresh dispatcher and cleaning it up makes the interceptor run its init
            // and destroy hooks. The null return only satisfies Callable.
            initDispatcher(dispatcherInitParams).cleanup();
            return null;
        });
        assertTrue(log.contains("[MonitorInterceptor] 初始化"));
        assertTrue(log.contains("[MonitorInterceptor] 销毁"));
        assertTrue(log.contains("[MonitorInterceptor] 最终统计: "));
    }

    /**
     * Captures everything printed while work runs. UTF-8 is used both to encode and to decode so
     * the Chinese log text survives. The finally block restores the real stream even if work
     * throws, so later tests print normally.
     */
    private static String stdout(Callable<?> work) throws Exception {
        PrintStream original = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            work.call();
        } finally {
            System.setOut(original);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }
}
