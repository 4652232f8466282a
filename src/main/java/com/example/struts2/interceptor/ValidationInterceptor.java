/*
 * Interceptor that scans every value of every request parameter before the action runs. On the
 * first value matching one of three lowercase markers, it logs the parameter name and returns
 * "invalidInput" without calling invoke, so later interceptors and the action are skipped.
 * Otherwise it continues the chain and returns its result.
 */
package com.example.struts2.interceptor;

import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;

import org.apache.struts2.dispatcher.HttpParameters;

/**
 * 验证拦截器 - 预处理请求参数
 */
public class ValidationInterceptor extends AbstractInterceptor {
    
    @Override
    public String intercept(ActionInvocation invocation) throws Exception {
        System.out.println("[ValidationInterceptor] 开始参数验证");
        
        // 获取所有请求参数
        HttpParameters params = invocation.getInvocationContext().getParameters();
        
        // 简单的示例：检查是否有可疑的脚本标签
        for (String paramName : params.keySet()) {
            String[] values = params.get(paramName).getMultipleValues();
            if (values != null) {
                for (String value : values) {
                    // 检测 XSS 攻击模式
                    if (containsXss(value)) {
                        System.out.println("[ValidationInterceptor] 检测到可疑参数: " + paramName);
                        // 中断后续执行，返回 invalidInput 结果
                        return "invalidInput";
                    }
                }
            }
        }
        
        System.out.println("[ValidationInterceptor] 参数验证通过");
        return invocation.invoke();
    }
    
    private boolean containsXss(String value) {
        if (value == null) return false;
        // Lowercasing makes the check case-insensitive: "<ScRiPt>" becomes "<script>" and matches.
        // Null values never match.
        String lower = value.toLowerCase();
        return lower.contains("<script") || 
               lower.contains("javascript:") || 
               lower.contains("onerror=");
    }
}
