/*
 * Interceptor that prints an entry line with the action name and method, passes control down the
 * chain, then prints the returned result code and the elapsed wall-clock milliseconds before
 * handing the result back unchanged.
 */
package com.example.struts2.interceptor;

import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;

/**
 * 日志拦截器 - 记录 Action 的执行信息
 */
public class LoggingInterceptor extends AbstractInterceptor {
    
    @Override
    public String intercept(ActionInvocation invocation) throws Exception {
        String actionName = invocation.getProxy().getActionName();
        String method = invocation.getProxy().getMethod();
        
        System.out.println("[LoggingInterceptor] 进入 Action: " + actionName + ", Method: " + method);
        
        long startTime = System.currentTimeMillis();
        String result = invocation.invoke();
        // The span covers everything invoke ran further down the chain; if invoke throws, no exit
        // line is printed and the exception propagates.
        long duration = System.currentTimeMillis() - startTime;
        
        System.out.println("[LoggingInterceptor] 退出 Action: " + actionName + ", Result: " + result + ", 耗时: " + duration + "ms");
        
        return result;
    }
}
