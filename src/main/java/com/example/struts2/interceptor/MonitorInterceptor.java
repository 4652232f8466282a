/*
 * Lifecycle-aware interceptor that counts calls per action name in a static concurrent map shared
 * by all instances. Each intercept bumps the count for the current action, puts the init timestamp
 * and a snapshot of the counts into the request map when one exists, then continues the chain.
 * getStats hands the same kind of snapshot to actions, and destroy prints the final counts.
 */
package com.example.struts2.interceptor;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.Interceptor;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 监控拦截器 - 生命周期演示
 * 
 * 这个拦截器展示了 Interceptor 的完整生命周期：
 * 1. init() - 框架启动时调用一次，用于初始化资源
 * 2. intercept() - 每次请求都会调用
 * 3. destroy() - 框架关闭时调用一次，用于清理资源
 */
public class MonitorInterceptor implements Interceptor {
    
    // 统计信息 - 这个 Map 在拦截器生命周期内持久存在
    private static final Map<String, Long> actionCallCounts = new ConcurrentHashMap<>();
    /**
     * Static, so each init call on any instance overwrites it; it stays 0 until init runs.
     */
    private static long interceptorInitTime;
    
    /**
     * 初始化方法 - 在拦截器被实例化后、首次使用前调用
     * 通常用于：
     * - 加载配置文件
     * - 初始化数据库连接池
     * - 初始化缓存
     * - 记录初始化时间
     */
    @Override
    public void init() {
        interceptorInitTime = System.currentTimeMillis();
        System.out.println("[MonitorInterceptor] 初始化 - " + new Date());
    }
    
    /**
     * 销毁方法 - 在拦截器被废弃前调用
     * 通常用于：
     * - 关闭数据库连接
     * - 释放连接池资源
     * - 保存统计信息到文件
     * - 停止后台线程
     */
    @Override
    public void destroy() {
        System.out.println("[MonitorInterceptor] 销毁 - " + new Date());
        System.out.println("[MonitorInterceptor] 最终统计: " + actionCallCounts);
    }
    
    /**
     * 拦截方法 - 每次请求都会执行
     * 这里展示了如何在拦截器中收集统计信息
     */
    @Override
    public String intercept(ActionInvocation invocation) throws Exception {
        String actionName = invocation.getProxy().getActionName();
        
        // 更新统计
        actionCallCounts.merge(actionName, 1L, Long::sum);
        
        // 将统计信息传递给 Action（演示如何在拦截器和 Action 之间共享数据）
        ActionContext context = invocation.getInvocationContext();
        @SuppressWarnings("unchecked")
        Map<String, Object> request = (Map<String, Object>) context.get("request");
        if (request != null) {
            request.put("interceptorInitTime", interceptorInitTime);
            // Copied after the merge, so it already includes this call (the second call to hello
            // shows hello=2) and does not change with later requests.
            request.put("actionCallCounts", new ConcurrentHashMap<>(actionCallCounts));
        }
        
        return invocation.invoke();
    }
    
    /**
     * 获取统计信息（静态方法，供 Action 调用）
     */
    public static Map<String, Long> getStats() {
        return new ConcurrentHashMap<>(actionCallCounts);
    }
}
