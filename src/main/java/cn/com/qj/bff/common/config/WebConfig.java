/*
 * Sets up the Spring MVC layer of this web app. Requests pass the XSS filter registered in
 * xssFilterRegistrationBean, which receives its skipped paths as one comma-joined init parameter,
 * before they reach the SpringMVCInterceptor bean added in addInterceptors. The class also maps
 * the Swagger UI assets and adds a redirect to them, makes string bodies UTF-8 through one added
 * converter, turns off content negotiation by path extension, and defines a multipart resolver
 * that parses lazily. Spring calls each override once while it builds the MVC setup.
 */
package cn.com.qj.bff.common.config;

import cn.com.qj.bff.springmvc.filter.XssFilter;
import cn.com.qj.bff.springmvc.interceptor.SpringMVCInterceptor;

import com.google.common.collect.Maps;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.web.multipart.MultipartResolver;
import org.springframework.web.multipart.support.StandardServletMultipartResolver;
import org.springframework.web.servlet.config.annotation.ContentNegotiationConfigurer;
import org.springframework.web.servlet.config.annotation.CorsRegistry;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.ViewControllerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * web配置类
 */
@Configuration
public class WebConfig implements WebMvcConfigurer {

    @Bean
    public SpringMVCInterceptor myInterceptor() {
        return new SpringMVCInterceptor();
    }

    /**
     * SpringMVCInterceptor的拦截路由配置和拦截内容要仔细确认，不能影响正常请求。
     */
    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        //  拦截所有请求。
        registry.addInterceptor(myInterceptor()).addPathPatterns("/**")
                .excludePathPatterns("/laserDirect/**")
                .excludePathPatterns("/testReload/**")
                .excludePathPatterns("/web/os/oauth/token.json")
                .excludePathPatterns("/web/os/oauth/userInfo.json");
    }

    @Override
    public void addCorsMappings(CorsRegistry registry) {
    }

    /**
     * 指定swagger依赖的js，html的路由地址
     * @param registry ResourceHandlerRegistry
     */
    @Override
    public void addResourceHandlers(ResourceHandlerRegistry registry) {
    	// Only the exact path /swagger-ui.html is mapped here, and it is looked up under
    	// META-INF/resources on the classpath, including inside dependency jars.
    	registry.addResourceHandler("/swagger-ui.html").addResourceLocations(
                "classpath:/META-INF/resources/");
        registry.addResourceHandler("/webjars/**").addResourceLocations(
                "classpath:/META-INF/resources/webjars/");
    }

    /**
     * swagger访问跳转路径
     * @param registry ViewControllerRegistry
     */
    @Override
    public void addViewControllers(ViewControllerRegistry registry) {
    	// A GET on /api-docs answers with a redirect to /swagger-ui.html, so the page itself must
    	// stay mapped above.
    	registry.addRedirectViewController("/api-docs", "/swagger-ui.html");
    }

    /**
     * 指定字符集编码
     * @return HttpMessageConverter<String>
     */
    @Bean
    public HttpMessageConverter<String> responseBodyConverter() {
        // StringHttpMessageConverter defaults to ISO-8859-1, so without an explicit charset,
        // non-Latin text in String bodies would be encoded in that charset.
        return new StringHttpMessageConverter(Charset.forName("UTF-8"));
    }

    @Override
    public void configureMessageConverters(List<HttpMessageConverter<?>> converters) {
        // Adding to this list makes Spring MVC skip registering its default converter set, because
        // it adds those defaults only when the list is still empty after the configurers have run.
        converters.add(responseBodyConverter());
    }

    /**
     * 文件上传解析设置
     *
     * @return StandardServletMultipartResolver;
     */
    @ConditionalOnMissingBean(MultipartResolver.class)
    public StandardServletMultipartResolver multipartResolver() {
        StandardServletMultipartResolver multipartResolver = new StandardServletMultipartResolver();
        // Lazy resolution defers parsing the multipart body until a file or parameter is first
        // read, so the request is not parsed up front.
        multipartResolver.setResolveLazily(true);
        return multipartResolver;
    }

    /**
     * 关闭按路径扩展名进行内容协商
     */
    @Override
    public void configureContentNegotiation(ContentNegotiationConfigurer configurer) {
        // With this off, a path such as /foo.json no longer selects JSON because of its extension.
        // The response type then comes from the other negotiation strategies, such as the Accept
        // header.
        configurer.favorPathExtension(false);
    }

    @Bean
    public FilterRegistrationBean xssFilterRegistrationBean() {
        FilterRegistrationBean filterRegistrationBean = new FilterRegistrationBean();
        filterRegistrationBean.setFilter(new XssFilter());
        // Order 1 places this filter early among the registered filters, so the exclusion list
        // decides which requests it inspects before other filters run.
        filterRegistrationBean.setOrder(1);
        filterRegistrationBean.setEnabled(true);
        filterRegistrationBean.addUrlPatterns("/*");
        Map<String, String> initParameters = Maps.newHashMap();
        // Each entry ends with a comma except the last, so the joined string has no empty trailing
        // entry. When adding a path, put a comma on the entry before it. The two OAuth paths near
        // the end are also left out of the interceptor, so they bypass both.
        StringBuilder excludeUrl = new StringBuilder();
        excludeUrl.append("/favicon.ico,");
        excludeUrl.append("/img/*,");
        excludeUrl.append("/js/*,");
        excludeUrl.append("/css/*,");
        excludeUrl.append("/web/cms/doclist/updateDoclist*,");
        excludeUrl.append("/web/cms/notice/saveNotice*,");
        excludeUrl.append("/web/cms/doclist/saveDoclist*,");
        excludeUrl.append("/web/cms/doclistBusiness/updateDoclist*,");
        excludeUrl.append("/web/cms/doclistBusiness/saveDoclist*,");
        excludeUrl.append("/web/rs/resourceBase/saveResourceGoods*,");
        excludeUrl.append("/web/rs/updateResourceGoods*,");
        excludeUrl.append("/web/rs/resourceBase/saveTResourceGoods*,");
        excludeUrl.append("/web/rs/resourceGoods/saveResourceGoods*,");
        excludeUrl.append("/web/rs/resourceGoods/updateResourceGoods*,");
        excludeUrl.append("/web/rs/resourcePlat/saveResourceGoods*,");
        excludeUrl.append("/web/rs/resourcePlat/updateResourceGoods*,");
        excludeUrl.append("/web/rs/resourceGoods/getResourceGoodsInfoBySkuNo*,");
        excludeUrl.append("/web/tm/Proapp/getProappConfigByCode*,");
        excludeUrl.append("/web/rs/resourceSup/saveResourceGoods*,");
        excludeUrl.append("/web/rs/resourceSup/updateResourceGoods*,");
        excludeUrl.append("/web/rs/resourceUser/saveResourceGoods*,");
        excludeUrl.append("/web/rs/resourceUser/updateResourceGoods*,");
        excludeUrl.append("/web/pfs/pfsmodeltagvalue/updatePfsModelTagValueDomain*,");
        excludeUrl.append("/web/tm/Proapp/queryProappConfigByChannelAgreement*,");
        excludeUrl.append("/web/rs/resourceBase/updateResourceGoodsForUser*,");
        excludeUrl.append("/web/rs/resourceBase/updateResourceGoodsForPlat*,");
        excludeUrl.append("/web/um/userservice/queryChannelByUserName.json,");
        excludeUrl.append("/web/tm/Tmcm/updateProapp*,");
        excludeUrl.append("/web/tm/Proapp/saveProappConfig*,");
        excludeUrl.append("/web/tm/Proapp/updateProappConfig*,");
        excludeUrl.append("/web/cms/conttitleBusiness*,");
        excludeUrl.append("/web/rs/resourceBase/updateBatchSkuEditsUp*,");
        excludeUrl.append("/web/rs/resourceBase/saveResourceGoodsSmForPlat*,");
        excludeUrl.append("/web/rs/resourceBase/updateResourceGoods*,");
        excludeUrl.append("/web/rs/resourceBase/updateBatchSkuEdits*,");
        excludeUrl.append("/web/pg/gconfirm/saveGconfirm*,");
        excludeUrl.append("/web/qt/questtemp/saveQuest*,");
        excludeUrl.append("/web/qt/questtemp/updateQuesttemp*,");
        excludeUrl.append("/web/pg/pgpackimg/readImage*,");
        excludeUrl.append("/web/pg/gconfirmmini/saveGconfirm*,");
        excludeUrl.append("/web/rs/goodsFile/uploadGoodsFiles*,");
        excludeUrl.append("/web/oc/contract/saveContract*,");
        excludeUrl.append("/web/res/evaluate/saveEvaluateGoods*,");
        excludeUrl.append("/web/oc/contract/saveImportContractStr.json,");
        excludeUrl.append("/web/cms/tginfo/updateTginfo*,");
        excludeUrl.append("/web/cd/cardp/save*,");
        excludeUrl.append("/web/cd/cardp/update*,");
        excludeUrl.append("/web/gt/gift/save*,");
        excludeUrl.append("/web/gt/gift/update*,");
        excludeUrl.append("/web/gt/giftSend/save*,");
        excludeUrl.append("/web/gt/giftSend/update*,");
        excludeUrl.append("/web/cms/notice/saveRuleNotice*,");
        excludeUrl.append("/web/cms/notice/updateNotice*,");
        excludeUrl.append("/web/rs/resourceBase/queryRsSkuPageForRetGoods*,");
        excludeUrl.append("/web/rs/resourceGoods/updateResGooFromTcEdit*,");
        excludeUrl.append("/web/ula/ulaLabel/saveUlaLabel.*,");
        excludeUrl.append("/web/ula/ulaLabel/updateUlaLabel.*,");
        excludeUrl.append("/web/ula/ulaLtypeRule/updateUlaLtypeRule.*,");
        excludeUrl.append("/web/os/oauth/authorize.json,");
        excludeUrl.append("/web/os/oauth/token.json,");
        excludeUrl.append("/web/os/oauth/userInfo.json,");
        excludeUrl.append("/web/pm/promotion/saveXiangYuPromotion.json,");
        excludeUrl.append("/web/pm/promotion/updateXiangYuPromotion.json");
        // The filter reads both values by these exact keys, so renaming a key changes what it
        // receives. Both values are passed as plain strings, with "true" in text.
        initParameters.put("excludes", excludeUrl.toString());
        initParameters.put("isIncludeRichText", "true");
        filterRegistrationBean.setInitParameters(initParameters);
        return filterRegistrationBean;
    }
}
