/*
 * Interceptor that times the rest of the chain with System.nanoTime and adds each duration to
 * running totals in instance fields. After the chain returns, it stores this call's nanoseconds
 * and the request count in the request map under "executionTimeNs" and "totalRequests", then logs
 * the time.
 */
package com.example.struts2.interceptor;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;

import java.util.Map;

/**
 * 计时拦截器 - 测量请求执行时间
 */
public class TimingInterceptor extends AbstractInterceptor {
    
    private long totalRequests = 0;
    private long totalTime = 0;
    
    @Override
    public String intercept(ActionInvocation invocation) throws Exception {
        // Counted before invoke, so a call whose chain throws is counted but adds nothing to
        // totalTime.
        totalRequests++;
        
        String actionName = invocation.getProxy().getActionName();
        long startTime = System.nanoTime();
        
        // 执行后续拦截器和 Action
        String result = invocation.invoke();
        
        long duration = System.nanoTime() - startTime;
        totalTime += duration;
        
        // 将执行时间存入 request 供视图使用
        Map<String, Object> request = (Map<String, Object>) ActionContext.getContext().get("request");
        if (request != null) {
            request.put("executionTimeNs", duration);
            request.put("totalRequests", totalRequests);
        }
        
        // Converts nanoseconds to milliseconds as a double, e.g. 2_500_000 ns prints 2.5 ms.
        System.out.println("[TimingInterceptor] " + actionName + " 执行时间: " + (duration / 1_000_000.0) + " ms");
        
        return result;
    }
    
    // Getter 方法供外部访问统计数据
    public long getTotalRequests() { return totalRequests; }
    public long getTotalTime() { return totalTime; }
}
