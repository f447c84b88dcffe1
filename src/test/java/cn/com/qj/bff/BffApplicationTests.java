/*
 * Integration tests that run the full application with MockMvc against the Redis reached through
 * SupDisUtil.POOL. Each test seeds cache hashes with hset, which records every key and field so
 * that clean deletes them afterwards. Each test also uses a tenant name of its own, so entries of
 * different tests don't share fields.
 */
package cn.com.qj.bff;

import static org.hamcrest.Matchers.containsString;
import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

import cn.com.qj.bff.core.auth.AuthBean;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.interceptor.bean.InterBean;
import cn.com.qj.bff.interceptor.bean.LogLogDomainBean;
import cn.com.qj.bff.interceptor.bean.LogLogHandler;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import redis.clients.jedis.Jedis;

@SpringBootTest(properties = "logging.level.root=warn")
@AutoConfigureMockMvc
class BffApplicationTests {
	/**
	 * Cached rule for a controlled URL: a permission with the parameter names used in logging, and
	 * the menu whose names form the log's permission name.
	 */
	private static final String AUTH = "{\"permissonList\":{\"permissionCode\":\"oc.save\",\"permissionLogSno\":\"orderNo||password\","
			+ "\"permissionLogNno\":\"orderNo\"},\"resBean\":{\"menuName\":\"Orders\",\"menuParentName\":\"Trade\"}}";
	private final List<String[]> written = new ArrayList<>();

	@Autowired
	private MockMvc mvc;

	private void hset(String key, String field, String json) {
		// try-with-resources hands the connection back to the pool.
		try (Jedis jedis = SupDisUtil.POOL.getResource()) {
			jedis.hset(key, field, json);
		}
		written.add(new String[] { key, field });
	}

	/** A request to the host of a tenant of its own, which the domain hash maps to tenant-p1. */
	private MockHttpServletRequestBuilder on(String tenant, String url) {
		hset("TmProappEnv-domain", tenant + ".test", "{\"tenantCode\":\"" + tenant + "\",\"proappCode\":\"p1\"}");
		// MockMvc uses localhost by default; setting the server name makes the domain lookup find
		// the entry just written, and servletPath makes the rule lookup use the URL.
		return get(url).servletPath(url).with(r -> { r.setServerName(tenant + ".test"); return r; });
	}

	@AfterEach
	void clean() {
		try (Jedis jedis = SupDisUtil.POOL.getResource()) {
			written.forEach(w -> jedis.hdel(w[0], w[1]));
		}
	}

	@Test
	void swaggerRoutesAndTraceHeader() throws Exception {
		// The test expects /api-docs to redirect to the Swagger page with a traceId header, and
		// the Swagger UI page and the spec to be served.
		mvc.perform(get("/api-docs")).andExpect(redirectedUrl("/swagger-ui.html")).andExpect(header().exists("traceId"));
		mvc.perform(get("/swagger-ui.html")).andExpect(status().isOk()).andExpect(content().string(containsString("<title>Swagger UI</title>")));
		mvc.perform(get("/v2/api-docs")).andExpect(status().isOk()).andExpect(jsonPath("$.swagger").value("2.0"));
	}

	@Test
	void uncontrolledUrlPassesWithAttributes() throws Exception {
		// With no AuthBean entry the request passes; the 404 only shows that no handler maps the
		// path, while the expected attributes carry host, port and URL.
		mvc.perform(on("tfree", "/web/any/list.json")).andExpect(status().isNotFound())
				.andExpect(request().attribute("path_servername", "http://tfree.test:80"))
				.andExpect(request().attribute("sysAppContextPath", ""))
				.andExpect(request().attribute("requestUrl", "/web/any/list.json"));
	}

	@Test
	void controlledUrlWithoutSessionIsRefusedButExcludedPathIsNot() throws Exception {
		hset("AuthBean-url", "tauth-/web/oc/save.json", AUTH);
		hset("AuthBean-url", "tauth-/laserDirect/x", AUTH);
		mvc.perform(on("tauth", "/web/oc/save.json")).andExpect(status().isUnauthorized());
		// The same rule exists for /laserDirect/x, yet the test expects that request to reach
		// dispatch (404), not 401.
		mvc.perform(on("tauth", "/laserDirect/x")).andExpect(status().isNotFound());
	}

	@Test
	void signedInUserGetsDomainAndSessionUpdated() throws Exception {
		hset("AuthBean-url", "tsess-/web/oc/save.json", AUTH);
		// Session of token "tsess-token" with userPcode pc1; with tenant tsess and app p1 it forms
		// the member field "tsess-p1-pc1".
		hset("UserSession-token", "tsess-token", "{\"userCode\":\"u1\",\"userPcode\":\"pc1\"}");
		hset("TmProappEnv-membercode", "tsess-p1-pc1",
				"{\"proappEnvDomain\":\"shop.test\",\"memberCode\":\"m1\",\"channelCode\":\"c1\"}");
		mvc.perform(on("tsess", "/web/oc/save.json").header("token", "tsess-token"))
				.andExpect(status().isNotFound()).andExpect(header().string("Domain", "shop.test"));
		// Reads the stored session back to check that the request rewrote it with the member and
		// channel of the environment entry.
		try (Jedis jedis = SupDisUtil.POOL.getResource()) {
			String session = jedis.hget("UserSession-token", "tsess-token");
			assertTrue(session.contains("\"userinfoParentCode\":\"m1\"") && session.contains("\"userinfoChannelcode\":\"c1\""), session);
		}
	}

	@Test
	void operationLogRecord() throws Exception {
		AuthBean authBean = new ObjectMapper().readValue(AUTH, AuthBean.class);
		authBean.setUserSession(new UserSession());
		authBean.getUserSession().setUserCode("u1");
		InterBean interBean = new InterBean();
		interBean.setTenantCode("tlog");
		interBean.setProappCode("p1");
		interBean.setChannelCode("c1");
		Map<String, Object> params = new HashMap<>();
		params.put("orderNo", "A1");
		params.put("password", "secret");
		hset("DisChannel-channelCode", "tlog-c1", "{\"channelCode\":\"c1\",\"channelName\":\"Main\",\"memberCode\":\"m1\"}");
		hset("TmProappEnv-tenant-ProappCode", "tlog-p1", "{\"channelCode\":\"c9\",\"memberCode\":\"m9\"}");

		LogLogDomainBean start = LogLogHandler.logControlStart(params, interBean, authBean);
		assertEquals("u1", start.getUserCode());
		assertEquals("Trade-Orders", start.getLogPermisName());
		assertEquals("A1", start.getLogBillno());
		assertEquals("0", start.getLogModel());
		assertTrue(start.getLogMessage().contains("\"password\":\"******\"") && !start.getLogMessage().contains("secret"));
		assertEquals("Main", start.getChannelName());
		assertEquals("m1", start.getMemberCode());

		// Without a channel code the test expects channel and member from the tenant-app entry, c9
		// and m9, not c1 and m1.
		interBean.setChannelCode(null);
		LogLogDomainBean end = LogLogHandler.logControlEnd(params, interBean, authBean);
		assertEquals("1", end.getLogModel());
		assertEquals("c9", end.getChannelCode());
		assertEquals("m9", end.getMemberCode());

		// Without a permission list, no log record is built.
		authBean.setPermissonList(null);
		assertNull(LogLogHandler.logControlStart(params, interBean, authBean));
	}
}
