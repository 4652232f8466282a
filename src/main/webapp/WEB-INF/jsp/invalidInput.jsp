<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>输入无效</title></head>
<body>
<h1>输入无效</h1>
<p>请求参数中含有可疑内容（如脚本标签），已被拒绝。</p>
</body>
</html>
